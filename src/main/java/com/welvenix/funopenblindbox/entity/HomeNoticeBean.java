/*
 * Pairs two optional messages, an UpdateBean and a NoticeBean, each null until set. Both share an
 * id, a title, content, a button name and two int tip settings, and UpdateBean adds a download URL
 * and an int needUpdate. No logic lives here, so any meaning of the int values comes from the code
 * that reads them.
 */
package com.welvenix.funopenblindbox.entity;

public class HomeNoticeBean {

    private UpdateBean update;
    private NoticeBean notice;

    public NoticeBean getNotice() {
        return notice;
    }

    public UpdateBean getUpdate() {
        return update;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setUpdate(UpdateBean update) {
        this.update = update;
    }

    /**
     * tipsType, tipsTimes and needUpdate are plain ints that read 0 until set; nothing here checks
     * their range.
     */
    public static class UpdateBean {

        private String id;
        private String title;
        private String content;
        private String btnName;
        private String downloadUrl;
        private int tipsType;
        private int tipsTimes;
        private int needUpdate;

        public String getBtnName() {
            return btnName;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getId() {
            return id;
        }

        /**
         * Returned as an int rather than a boolean, so callers compare it against values they
         * define.
         */
        public int getNeedUpdate() {
            return needUpdate;
        }

        public int getTipsTimes() {
            return tipsTimes;
        }

        public int getTipsType() {
            return tipsType;
        }

        public String getTitle() {
            return title;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNeedUpdate(int needUpdate) {
            this.needUpdate = needUpdate;
        }

        public void setTipsTimes(int tipsTimes) {
            this.tipsTimes = tipsTimes;
        }

        public void setTipsType(int tipsType) {
            this.tipsType = tipsType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has the same fields as UpdateBean without downloadUrl and needUpdate. The two classes share
     * no base type, so code that handles both must read each one separately.
     */
    public static class NoticeBean {

        private String id;
        private String title;
        private String content;
        private String btnName;
        private int tipsType;
        private int tipsTimes;

        public String getBtnName() {
            return btnName;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getTipsTimes() {
            return tipsTimes;
        }

        public int getTipsType() {
            return tipsType;
        }

        public String getTitle() {
            return title;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTipsTimes(int tipsTimes) {
            this.tipsTimes = tipsTimes;
        }

        public void setTipsType(int tipsType) {
            this.tipsType = tipsType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
