package cn.com.zennotor.govenment.model;

import java.io.Serializable;

/**
 * The patch entry of the init data; the app reads none of its fields.
 */
public class PatchBean implements Serializable {
}
