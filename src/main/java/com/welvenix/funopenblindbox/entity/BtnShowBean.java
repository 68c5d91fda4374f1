/*
 * Groups four independent display settings, each in its own nested holder. These are a
 * CustomerBean with a flag and URL, a FreeopenBean with a flag, a type and tip texts, an
 * InstructionBean with background and video URLs, and a PageSowBean with one flag. Each nested
 * object stays null until its setter is called, so readers must check before use. Unset booleans
 * read false and unset ints read 0.
 */
package com.welvenix.funopenblindbox.entity;

public class BtnShowBean {

    private CustomerBean customer;
    private FreeopenBean freeopen;
    private InstructionBean instruction;
    private PageSowBean pageSow;

    public CustomerBean getCustomer() {
        return customer;
    }

    public FreeopenBean getFreeopen() {
        return freeopen;
    }

    public InstructionBean getInstruction() {
        return instruction;
    }

    public PageSowBean getPageSow() {
        return pageSow;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public void setFreeopen(FreeopenBean freeopen) {
        this.freeopen = freeopen;
    }

    public void setInstruction(InstructionBean instruction) {
        this.instruction = instruction;
    }

    public void setPageSow(PageSowBean pageSow) {
        this.pageSow = pageSow;
    }

    /**
     * Holds only the mainShow flag, which reads false until set.
     */
    public static class PageSowBean {

        private boolean mainShow;

        public boolean isMainShow() {
            return mainShow;
        }

        public void setMainShow(boolean mainShow) {
            this.mainShow = mainShow;
        }
    }

    /**
     * isShow is read through isIsShow and written through setIsShow; the vedioUrl accessors keep
     * the field's spelling, so renaming the field changes the names callers use.
     */
    public static class InstructionBean {

        private boolean isShow;
        private String bgUrl;
        private String vedioUrl;

        public String getBgUrl() {
            return bgUrl;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }
    }

    /**
     * Unlike the other nested holders, this flag uses isShow and setShow as accessors. showType is
     * an int that reads 0 until set, and each tips field is a separate string that stays null
     * until set.
     */
    public static class FreeopenBean {

        private boolean isShow;
        private int showType;
        private String title;
        private String url;
        private String tipsBg;
        private String tipsTitle;
        private String tipsContent;
        private String tipsBtn;
        private String tipsBtnName;
        private String tipsBoxId;

        public int getShowType() {
            return showType;
        }

        public String getTipsBg() {
            return tipsBg;
        }

        public String getTipsBoxId() {
            return tipsBoxId;
        }

        public String getTipsBtn() {
            return tipsBtn;
        }

        public String getTipsBtnName() {
            return tipsBtnName;
        }

        public String getTipsContent() {
            return tipsContent;
        }

        public String getTipsTitle() {
            return tipsTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setTipsBg(String tipsBg) {
            this.tipsBg = tipsBg;
        }

        public void setTipsBoxId(String tipsBoxId) {
            this.tipsBoxId = tipsBoxId;
        }

        public void setTipsBtn(String tipsBtn) {
            this.tipsBtn = tipsBtn;
        }

        public void setTipsBtnName(String tipsBtnName) {
            this.tipsBtnName = tipsBtnName;
        }

        public void setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
        }

        public void setTipsTitle(String tipsTitle) {
            this.tipsTitle = tipsTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same flag-plus-URL shape as the first fields of InstructionBean, with isIsShow and
     * setIsShow as accessors.
     */
    public static class CustomerBean {

        private boolean isShow;
        private String url;

        public String getUrl() {
            return url;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
