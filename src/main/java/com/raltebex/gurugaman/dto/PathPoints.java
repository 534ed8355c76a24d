/*
 * Wraps a list of SlotPoints; the setter keeps the caller's list reference, so later changes to
 * that list show through the getter.
 */
package com.raltebex.gurugaman.dto;

import java.util.ArrayList;

public class PathPoints {
    private ArrayList<SlotPoints> slotPoints;

    public ArrayList<SlotPoints> getSlotPoints() {
        return slotPoints;
    }

    public void setSlotPoints(ArrayList<SlotPoints> slotPoints) {
        this.slotPoints = slotPoints;
    }
}
