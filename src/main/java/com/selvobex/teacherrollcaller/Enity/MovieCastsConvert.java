/*
 * A greenDAO property converter that stores a list of strings in one text column as a JSON array
 * through fastjson, and parses that text back into a list of strings when the entity is loaded.
 */
package com.selvobex.teacherrollcaller.Enity;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MovieCastsConvert implements PropertyConverter<List<String>, String> {
    /**
     * 将数据库中的值（字段）转换为实体类对象
     */
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue, String.class);
    }

    /**
     * 将实体类中的对象转换为数据库中的值（字段）
     */
    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
