/*
 * Holds the list of trace entries for an order, each with a time string, a station text and an
 * action. Nothing here parses or orders them.
 */
package com.welvenix.funopenblindbox.entity;

import java.util.List;

/**
 * Logistics traces of an order, acceptTime as "yyyy-MM-dd HH:mm:ss".
 */
public class StrackBean {
    private List<TracesBean> traces;

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean {
        /**
         * acceptTime stays a String; turning it into a date needs a parser given the pattern
         * stated above.
         */
        private String acceptTime;
        private String acceptStation;
        private String action;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAction() {
            return action;
        }
    }
}
