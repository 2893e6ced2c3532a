/*
 * Holds the parsed expression list; it starts empty and the getter returns the list itself, not a
 * copy.
 */
package com.zenrovo.mt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * expressions.json 的内容：{"expressions":[{name, dir, thumb, url, downloaded}]}。
 */
public class MtExpressionManager {
    private List<MtExpression> expressions = new ArrayList<>();

    public List<MtExpression> getExpressions() {
        return expressions;
    }
}
