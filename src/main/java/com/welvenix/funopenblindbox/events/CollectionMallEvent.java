/*
 * Plain holder for two int values, set through either constructor or the setters and read back
 * through the getters.
 */
package com.welvenix.funopenblindbox.events;

public class CollectionMallEvent {

    private int isCollect;
    private int acticytyFrom;

    /**
     * Both values stay at their default 0 until a setter runs.
     */
    public CollectionMallEvent() {
    }

    public int getActicytyFrom() {
        return acticytyFrom;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setActicytyFrom(int acticytyFrom) {
        this.acticytyFrom = acticytyFrom;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * acticytyFrom keeps its default 0 with this constructor.
     */
    public CollectionMallEvent(int isCollect) {
        this.isCollect = isCollect;
    }

    public CollectionMallEvent(int isCollect, int acticytyFrom) {
        this.isCollect = isCollect;
        this.acticytyFrom = acticytyFrom;
    }
}
