package com.zenrovo.mt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * masks.json 的内容：{"masks":[{name, dir, thumb, url, downloaded}]}。
 */
public class MtMaskManager {
    private List<MtMask> masks = new ArrayList<>();

    public List<MtMask> getMasks() {
        return masks;
    }
}
