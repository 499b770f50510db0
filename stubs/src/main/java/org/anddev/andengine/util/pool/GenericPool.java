// Stand-in for AndEngine's GenericPool: free items are handed out, and more are allocated when none is free.
package org.anddev.andengine.util.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final int mGrowth;

	public GenericPool() {
		this(0, 1);
	}

	public GenericPool(final int pInitialSize, final int pGrowth) {
		this.mGrowth = pGrowth;
		this.allocatePoolItems(pInitialSize);
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public T obtainPoolItem() {
		if (this.mAvailableItems.isEmpty()) {
			this.allocatePoolItems(this.mGrowth);
		}
		final T item = this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
		this.onHandleObtainItem(item);
		return item;
	}

	/**
	 * A null item is accepted and pooled in this stub, unlike AndEngine, which throws
	 * IllegalArgumentException on recycling null.
	 */
	public void recyclePoolItem(final T pItem) {
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.add(pItem);
	}

	private void allocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}
}
