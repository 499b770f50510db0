/*
 * Pool for sparks that builds particles on demand. Obtaining one resets it and adds it to
 * particle.particleList, and recycling hides and freezes its sprite.
 */
package uk.co.welvalia.chrisc.hexigent;

import org.anddev.andengine.util.pool.GenericPool;

public class particlePool extends GenericPool<particle> {

    public particlePool() {
    }

    public particlePool(final int pInitialSize, final int pGrowth) {
        super(pInitialSize, pGrowth);
    }

    @Override
    protected particle onAllocatePoolItem() {
        return new particle();
    }

    @Override
    protected void onHandleRecycleItem(particle pParticle) {
        // The sprite is hidden and frozen rather than detached, so it stays in the scene ready for
        // reuse.
        pParticle.sprite.setIgnoreUpdate(true);
        pParticle.sprite.setVisible(false);
    }

    @Override
    protected void onHandleObtainItem(particle pParticle) {
        pParticle.sprite.reset();
        pParticle.recycled = false;
        particle.particleList.add(pParticle);
    }

}
