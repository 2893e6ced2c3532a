/*
 * Mutable data holder with no logic beyond the getters. Both boolean flags stay false until they
 * are set.
 */
package com.lorreria.common.bean;

/**
 * 背包里的一种卡（User.getProp）：type 为 "1" 聊天卡，其他为视频卡；num 为张数，img 为图标。
 * beiBao、check 只在礼物面板里本地使用（背包标记、选中），接口不返回。文本字段为 null 时返回 ""。
 */
public class BeiBaoBean {

    private String type;
    /**
     * The count is kept as text, so callers must parse it. An unset num reads back as "" rather
     * than "0".
     */
    private String num;
    private String img;
    private boolean beiBao;
    private boolean check;

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return null == num ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getImg() {
        return null == img ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isBeiBao() {
        return beiBao;
    }

    public void setBeiBao(boolean beiBao) {
        this.beiBao = beiBao;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
