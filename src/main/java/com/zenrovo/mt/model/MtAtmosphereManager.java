/*
 * Holds the parsed atmosphere list; it starts empty and the getter returns the list itself, not a
 * copy.
 */
package com.zenrovo.mt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * atmospheres.json 的内容：{"atmospheres":[{name, dir, thumb, url, downloaded}]}。
 */
public class MtAtmosphereManager {
    private List<MtAtmosphere> atmospheres = new ArrayList<>();

    public List<MtAtmosphere> getAtmospheres() {
        return atmospheres;
    }
}
