/*
 * Value object for one entitlement. All four public fields take part in equality, hashing and
 * toString, so two instances with the same field values, nulls included, are equal and hash alike.
 */
package com.talbetec.kundenfibel.entitlement;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

/**
 * Object that represents an entitlement
 * 
 */
public class Entitlement
{
	public String productId = null;
	public String type = null;
	public String subscriberId = null;
	public String subscriberType = null;

	@Override
	public String toString()
	{
		return MoreObjects
				.toStringHelper(this)
				.add("productId", productId)
				.add("type", type)
				.add("subscriberId", subscriberId)
				.add("subscriberType", subscriberType)
				.toString();
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(productId, type, subscriberId, subscriberType);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Entitlement)
		{
			Entitlement compare = (Entitlement)obj;
			// Objects.equal treats two nulls as equal, so unset fields match each other.
			return Objects.equal(productId, compare.productId)
				&& Objects.equal(type, compare.type)
				&& Objects.equal(subscriberId, compare.subscriberId)
				&& Objects.equal(subscriberType,compare.subscriberType);
		}
		return false;
	}
}
