/*
 * Defines a LiteOrm table named formaldehyde that stores one reading per row: a data flag, start
 * and end times as long values, and the measured value.
 */
package com.renrolix.formaldehyde.model.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("formaldehyde")
public class DBFormaldehyde {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    @Column("dataflag")
    public String dataflag;
    @Column("starttime")
    public long starttime;
    @Column("endtime")
    public long endtime;
    @Column("data")
    public double data;

}
