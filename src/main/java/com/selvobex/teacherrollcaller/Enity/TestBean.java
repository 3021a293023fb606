/*
 * Holds three strings that are all set through the only constructor and can later be read or
 * replaced one at a time; with no no-argument constructor, every instance needs all three values
 * when created.
 */
package com.selvobex.teacherrollcaller.Enity;

public class TestBean {

    private String Name01;
    private String Name02;
    private String Name03;

    public String getName01() {
        return Name01;
    }

    public void setName01(String name01) {
        Name01 = name01;
    }

    public String getName02() {
        return Name02;
    }

    public void setName02(String name02) {
        Name02 = name02;
    }

    public String getName03() {
        return Name03;
    }

    public void setName03(String name03) {
        Name03 = name03;
    }

    public TestBean(String name01, String name02, String name03) {
        Name01 = name01;
        Name02 = name02;
        Name03 = name03;
    }
}
