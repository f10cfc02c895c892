/*
 * One record of the region table, immutable after construction and linked to its parent city only
 * by cityCode.
 */
package model;

/**
 * A district of the region table: code, name and its city's code.
 */
public class District {

    public final String code;
    public final String name;
    public final String cityCode;

    public District(String code, String name, String cityCode) {
        this.code = code;
        this.name = name;
        this.cityCode = cityCode;
    }
}
