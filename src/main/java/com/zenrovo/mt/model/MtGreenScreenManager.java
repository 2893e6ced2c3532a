/*
 * Holds the parsed green screen list; it starts empty and the getter returns the list itself, not
 * a copy.
 */
package com.zenrovo.mt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * greenscreens.json 的内容：{"greenscreens":[{name, dir, thumb, url, downloaded}]}。
 */
public class MtGreenScreenManager {
    private List<MtGreenScreen> greenscreens = new ArrayList<>();

    public List<MtGreenScreen> getGreenscreens() {
        return greenscreens;
    }
}
