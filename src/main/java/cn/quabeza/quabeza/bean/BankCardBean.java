/*
 * Serializable holder for five public string fields describing a bank card.
 */
package cn.quabeza.quabeza.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    public String background;
    public String cardNum;
    public String logo;
    public String type;
    public String name;
}
