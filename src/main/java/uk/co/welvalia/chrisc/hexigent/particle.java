/*
 * A spark effect whose sprite is created hidden and attached to the scene. particlePool hands
 * particles out, Crystal sets their position, angle and ttl, and updateAll moves each listed
 * particle 2 px along its angle per call and returns expired ones to the pool.
 */
package uk.co.welvalia.chrisc.hexigent;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;

class particle {
    float angle = 0f;
    int ttl = 0;
    boolean recycled = true;
    Sprite sprite = new Sprite(x, y, Hexigent.particleTextureRegion);

    static int i;
    public static ArrayList<particle> particleList;
    static particlePool sparkPool;
    static float x, y;

    particle() {
        sprite.setIgnoreUpdate(true);
        sprite.setVisible(false);
        Hexigent.scene.attachChild(sprite);
    }

    static void updateAll() {

        for (i = 0; i < particleList.size(); i++) {
            particle p = particleList.get(i);
            p.ttl -= 1;
            if (p.ttl < 0 && !p.recycled) {
                // Decrementing i after removal keeps the next particle from being skipped.
                particleList.remove(i);
                i--;
                p.recycled = true;
                sparkPool.recyclePoolItem(p);
            } else {
                x = p.sprite.getX();
                y = p.sprite.getY();
                x = x - ((float) Math.cos(p.angle) * 2);
                y = y + ((float) Math.sin(p.angle) * 2);
                p.sprite.setPosition(x, y); //TODO need to know loop speed to modify speed!
            }

        }

    }

}
