/*
 * The constructor sets code and name once; cities stays null until a caller assigns the list.
 */
package model;

import java.util.List;

/**
 * A province of the region table (weather city choice): code, name and its cities.
 */
public class Province {

    public final String code;
    public final String name;
    public List<City> cities;

    public Province(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
