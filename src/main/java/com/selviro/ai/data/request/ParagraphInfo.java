/*
 * Mutable holder for five string values, ws, pt, pb, pe and prl, each with a plain getter and
 * setter and no checks. Nothing is computed or validated, so each getter returns exactly what the
 * matching setter last stored, or null if it was never set.
 */
package com.selviro.ai.data.request;

public class ParagraphInfo {
    private String ws;
    private String pt;
    private String pb;
    private String pe;
    private String prl;

    public String getPb() {
        return pb;
    }

    public String getPe() {
        return pe;
    }

    public String getPrl() {
        return prl;
    }

    public String getPt() {
        return pt;
    }

    public String getWs() {
        return ws;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }

    public void setPrl(String prl) {
        this.prl = prl;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    /**
     * Concatenates every field in quotes, so an unset field appears as 'null' rather than being
     * left out.
     */
    @Override
    public String toString() {
        return "ParagraphInfo{" +
                "ws='" + ws + '\'' +
                ", pt='" + pt + '\'' +
                ", pb='" + pb + '\'' +
                ", pe='" + pe + '\'' +
                ", prl='" + prl + '\'' +
                '}';
    }
}
