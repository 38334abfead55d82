package cn.com.zennotor.govenment.model;

import java.io.Serializable;

/**
 * A web column of the init data (Publish / Service tabs): its page link.
 */
public class ServiceInitBean implements Serializable {

    private String links;

    public String getLinks() {
        return links;
    }
}
