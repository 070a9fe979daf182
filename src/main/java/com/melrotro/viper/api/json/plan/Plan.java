/*
 * Serializable plan value holding a name, a description, a price, a discount and a duration; the
 * no-argument constructor leaves them null or zero.
 */
package com.melrotro.viper.api.json.plan;

import java.io.Serializable;

/**
 * A service plan offered for a device: price and discount in dollars, duration in years.
 */
public class Plan implements Serializable {
    /**
     * Fixed so a serialized Plan can still be read after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private double price;
    private double discount;
    private int duration;

    public Plan() {
    }

    public Plan(String name, String description, double price, double discount, int duration) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.discount = discount;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        // Leaves out description and discount and adds a y to the duration, e.g. Plan{Basic,
        // 29.99, 1y}.
        return "Plan{" + name + ", " + price + ", " + duration + "y}";
    }
}
