/*
 * Code fields link the levels of the region table: a city points up to its province by code and
 * holds its districts as a list.
 */
package model;

import java.util.List;

/**
 * A city of the region table: code, name, its province's code and its districts.
 */
public class City {

    public final String code;
    public final String name;
    public final String provinceCode;
    /**
     * Not set by the constructor and not final, so it stays null until someone assigns it.
     */
    public List<District> districts;

    public City(String code, String name, String provinceCode) {
        this.code = code;
        this.name = name;
        this.provinceCode = provinceCode;
    }
}
