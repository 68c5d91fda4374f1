/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.welvenix.funopenblindbox.events;

public class MallRefreshEvent {

    public MallRefreshEvent() {
    }

}
