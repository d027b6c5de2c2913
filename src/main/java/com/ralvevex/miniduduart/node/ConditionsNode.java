/*
 * Groups two lists of key/value items, one for age groups and one for categories, and each item
 * carries a selection flag that callers can toggle. The list setters keep the caller's list
 * reference rather than a copy, so later changes to that list show through the getters.
 */
package com.ralvevex.miniduduart.node;

import java.util.List;

public class ConditionsNode {
    private List<ItemNode> agegroup;
    private List<ItemNode> category;

    public List<ItemNode> getAgegroup() {
        return agegroup;
    }

    public void setAgegroup (List<ItemNode> agegroup) {
        this.agegroup = agegroup;
    }

    public List<ItemNode> getCategory() {
        return category;
    }

    public void setCategory (List<ItemNode> category) {
        this.category = category;
    }

    /**
     * Static nested, so it can be built without a ConditionsNode instance.
     */
    public static class ItemNode {
        private String Key;
        private String Value;
        private boolean isSelect;

        public String getKey() {
            return Key;
        }

        public void setKey (String key) {
            Key = key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue (String value) {
            Value = value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect (boolean select) {
            isSelect = select;
        }
    }
}
