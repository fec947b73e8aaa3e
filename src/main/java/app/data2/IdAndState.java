/*
 * Immutable value that pairs a string id with an int state; equality, hashing and the text form
 * are all built from both fields.
 */
package app.data2;

import app.navigation.ActivityNavigator;

import app.product.ProductTypeMapper;

import n.TextUtil;

public final class IdAndState {

    public final String id;

    public final int state;

    /**
     * The state argument comes before the id, the reverse of the field order, so swapped call
     * sites are easy to miss.
     */
    public IdAndState(int i, String str) {
        this.id = str;
        this.state = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) obj;
        // Ids are compared through ActivityNavigator.areEqual, and the states must also be equal
        // for the objects to match.
        if (!ActivityNavigator.areEqual(this.id, idAndState.id)) {
            return false;
        }
        return this.state == idAndState.state;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the id hash plus ProductTypeMapper.hashOf(state). It dereferences id,
        // so a null id throws NullPointerException here.
        return ProductTypeMapper.hashOf(this.state) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The state is printed through TextUtil.stateName instead of as its raw int.
        return "IdAndState(id=" + this.id + ", state=" + TextUtil.stateName(this.state) + ')';
    }
}
