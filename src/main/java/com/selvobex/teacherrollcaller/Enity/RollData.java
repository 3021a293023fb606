/*
 * A greenDAO entity for one roster: a title, a time, a category, a status flag and a list of
 * names. RollDataDao maps it to the ROLL_DATA table column by column, and the list is kept in one
 * text column through MovieCastsConvert.
 */
package com.selvobex.teacherrollcaller.Enity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

//名册：标题、时间、分类、状态和名单
@Entity
public class RollData {

    /**
     * Null until the row is inserted; RollDataDao then writes the new row id back here, and a
     * non-null id makes insertOrReplace overwrite that row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String time;
    private String type;
    private boolean status;
    /**
     * The list is never a column of its own: the converter turns it into one string on write and
     * back into a list on read.
     */
    @Convert(converter = MovieCastsConvert.class, columnType = String.class)
    private List<String> data01;

    public RollData() {
    }

    public RollData(Long id, String title, String time, String type, boolean status, List<String> data01) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.type = type;
        this.status = status;
        this.data01 = data01;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<String> getData01() {
        return data01;
    }

    public void setData01(List<String> data01) {
        this.data01 = data01;
    }
}
