package com.jalrero.hh.event;

/**
 * Posted by InvoiceActivity with the invoice text the user entered ("" for none).
 */
public class InvoiceEvent {
    /**
     * Set only in the constructor. "" means no invoice.
     */
    private String content;

    public InvoiceEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
