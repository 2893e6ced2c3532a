/*
 * Holds the parsed portrait list; it starts empty and the getter returns the list itself, not a
 * copy.
 */
package com.zenrovo.mt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * portraits.json 的内容：{"portraits":[{name, dir, thumb, url, downloaded}]}。
 */
public class MtPortraitManager {
    private List<MtPortrait> portraits = new ArrayList<>();

    public List<MtPortrait> getPortraits() {
        return portraits;
    }
}
