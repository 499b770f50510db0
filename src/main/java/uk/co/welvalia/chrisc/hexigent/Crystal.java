/*
 * One gem on the hex grid: it holds its grid cell, screen position and move target, and keeps a
 * scene sprite in step with them, plus an optional overlay sprite attached to that sprite. setType
 * picks a texture by type and replaces the sprite. setTarget turns grid indices into a screen
 * target through a shared HexGridCell. update runs each frame: it steps the position toward the
 * target, sprays sparks from the particle pool while a non-falling crystal moves, plays a sound
 * when a falling one lands, then draws the sprite offset by a random jitter set by
 * Hexigent.energy. setType must run before setAuxType, because the overlay attaches to the main
 * sprite.
 */
package uk.co.welvalia.chrisc.hexigent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// just a crystal - has type, sprite, position etc. etc.
public class Crystal {
    /**
     * Shared by every crystal; setTarget overwrites its cell index and reads the centre straight
     * away, so it keeps no per-crystal state between calls.
     */
    private static HexGridCell mCellMetrics = new HexGridCell(Hexigent.CELL_RADIUS);

    int type;
    int auxType;
    int gridX, gridY; //row and column in game grid
    float posX, posY; //screen location
    float targetx, targety; //screen location
    boolean falling = false;
    Sprite sprite = null;
    Sprite auxSprite = null;
    /**
     * Indexed by energy/2, so energy 4 gives index 2 and a jitter of 4.0; energy 16 and above
     * (index 8 on) gives 0.
     */
    static float[] jitter = {5.0f,4.0f,4.0f,3.0f,3.0f,2.0f,2.0f,1.0f,0.0f,0.0f,0.0f,0.0f, 0.0f, 0.0f,0.0f,0.0f,0.0f, 0.0f};
    float jitterAmount;
    float offsetX;
    float offsetY;

    /**
     * Creates no sprite, so setType must be called before update or setAuxType.
     */
    Crystal() {
    }

    // constructor crystal for use in tile grid
    Crystal(final int posX, final int posY, final int type) {
        setType(type);

        sprite.setPosition(posX, posY);
        this.posX = posX;
        this.posY = posY;
    }

    void setType(final int type) {
        TextureRegion t = null;
        this.type = type;

        // Types 1 to 4 select the four shapes, and 100 and 101 both select the blank region; any
        // other value leaves t null.
        switch (type) {
            case (1):
                t = Hexigent.hexTextureRegion;
                break;
            case (2):
                t = Hexigent.squareTextureRegion;
                break;
            case (3):
                t = Hexigent.starTextureRegion;
                break;
            case (4):
                t = Hexigent.triTextureRegion;
                break;
            case (100):
                t = Hexigent.blankTextureRegion;
                break;
            case (101):
                t = Hexigent.blankTextureRegion;
                break;

        }
        // A new Sprite is built so that the new texture takes effect, and the old one is detached
        // first so the scene does not keep both.
        if (sprite != null) {
            Hexigent.scene.detachChild(sprite);
            sprite = new Sprite(posX, posY, t);
            Hexigent.scene.attachChild(sprite);
        } else {
            sprite = new Sprite(0, 0, t);
            posX = 0;
            posY = 0;
            Hexigent.scene.attachChild(sprite);
        }

    }

    void setAuxType(final int auxType) {
        TextureRegion t = Hexigent.blankTextureRegion;
        this.auxType = auxType;

        if (auxType == 1)
            t = Hexigent.bombTextureRegion;
        if (auxType == 2)
            t = Hexigent.skullTextureRegion;

        // The overlay sits at (0,0) relative to its parent sprite, so it moves with it; an auxType
        // other than 1 or 2 shows the blank region.
        if (auxSprite != null) {
            sprite.detachChild(auxSprite);
            auxSprite = new Sprite(0, 0, t);
            sprite.attachChild(auxSprite);
        } else {
            auxSprite = new Sprite(0, 0, t);
            sprite.attachChild(auxSprite);
        }
    }

    void update(final float animSpeed) {

        //updates positions and moves sprites towards the target at speed
        if (targetx != posX || targety != posY) {
            float distance = (float) Math.sqrt((targetx - posX) * (targetx - posX) + (targety - posY) * (targety - posY));
            // Snaps when the remaining distance is less than one step, so it never overshoots:
            // with 3 px left and a speed of 5, it jumps straight to the target.
            if (distance < animSpeed) {
                posX = targetx;
                posY = targety;
                if (falling) {

                    if (Hexigent.doubleCounter < 1) Hexigent.tingSound.play();
                    falling = false;
                }
            } else {
                // atan2(pos - target) points away from the target, so subtracting cos/sin times
                // speed moves toward it: at pos (10,0) with target (0,0) the angle is 0 and posX
                // becomes 10 - speed.
                float angle = (float) Math.atan2((posY - targety), (posX - targetx));
                // Only set here, never cleared in this class.
                Hexigent.moving = true;
                posX = posX - ((float) Math.cos(angle) * animSpeed);
                posY = posY - ((float) Math.sin(angle) * animSpeed);

                if (!falling) {
                    for (int i = 0; i < 4; i++) {
                        particle p = particle.sparkPool.obtainPoolItem();
                        p.sprite.setPosition(posX + 7, posY + 7);
                        // Random direction from 0 to 360 degrees, converted to radians, plus the
                        // movement angle; ttl 50 lasts 50 calls of particle.updateAll.
                        p.angle = Hexigent.rand.nextFloat() * 360 * 0.017453292f + angle;
                        p.ttl = 50;

                        int spriteColor = Hexigent.rand.nextInt(3);
                        switch (spriteColor) {
                            case 0:
                                p.sprite.setColor(1, 0, 0);
                                break;
                            case 1:
                                p.sprite.setColor(0, 1, 0);
                                break;
                            case 2:
                                p.sprite.setColor(0, 0, 1);
                                break;
                        }
                    }
                }
            }
        }

        // An energy of -1 forces the largest jitter, 16.
        if (Hexigent.energy != -1) {
            jitterAmount = jitter[Hexigent.energy/2];
        } else {
            jitterAmount = 16.0f;
        }

        // rand*j*2 + 1 - j lies in [1-j, 1+j): for j = 4 that is [-3, 5), and for j = 0 a constant
        // offset of 1.
        offsetX = (Hexigent.rand.nextFloat() * jitterAmount) * 2 + 1 - jitterAmount;
        offsetY = (Hexigent.rand.nextFloat() * jitterAmount) * 2 + 1 - jitterAmount;
        // The jitter is applied only to the drawn sprite, never stored in posX/posY, so it does
        // not pile up from frame to frame.
        sprite.setPosition(posX + offsetX, posY + offsetY);
    }

    void setTarget (final int targetX, final int targetY) {
        // The grid cell changes at once, while the screen position catches up over later update
        // calls.
        gridX = targetX;
        gridY = targetY;
        mCellMetrics.setCellIndex(targetX, targetY);
        // The target is the top-left corner, the cell centre less the radius.
        this.targetx = mCellMetrics.getCenterX() - Hexigent.CELL_RADIUS;
        this.targety = mCellMetrics.getCenterY() - Hexigent.CELL_RADIUS;
    }

}
