/*
 * Defines a LiteOrm table named formaldehtde for locally stored readings: time, concentration,
 * device MAC and id, test type, owner and an upload flag.
 */
package com.renrolix.formaldehyde.model.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("formaldehtde")
public class FormaldehtdeDataBean {


    /**
     * The database assigns id on insert by auto-increment.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    @Column("create_time")
    public String create_time;
    @Column("concentration")
    public Double concentration;
    @Column("macaddress")
    public String macaddress;
    @Column("device_id")
    public String device_id;
    @Column("isupdate")
    private boolean isupdate; //是否上传到后台
    @Column("type")
    public String type; //检测类型
    @Ignore
    public String province; //国内地址
    @Ignore
    public String city;
    @Ignore
    public String area;
    @Ignore
    public String street; //街道
    @Column("user_id")
    public String user_id;


    public FormaldehtdeDataBean() {
    }

}
