package com.welvenix.funopenblindbox.mvp.model;

import java.util.List;

/**
 * Plain data holder for one box entry. The checked flag is read by getIsCheck and set by
 * setIsCheck(boolean). Both lists stay null until a setter assigns them.
 */
public class TideboxTitleModel extends BaseModel{

    private int boxId;
    private boolean isCheck;
    private int showId;
    private List<BoxListModle> boxList;
    private List<String> goods;

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public int getShowId() {
        return showId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public List<BoxListModle> getBoxList() {
        return boxList;
    }

    public void setBoxList(List<BoxListModle> boxList) {
        this.boxList = boxList;
    }

    public List<String> getGoods() {
        return goods;
    }

    public void setGoods(List<String> goods) {
        this.goods = goods;
    }
}
