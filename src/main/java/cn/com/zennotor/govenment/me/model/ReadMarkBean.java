package cn.com.zennotor.govenment.me.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A read article or paper page (type 4) for "My reading".
 */
@DatabaseTable
public class ReadMarkBean extends MyTemplateBean {
}
