/*
 * Tiles one texture region over an area, building a grid of images in a new group that is added to
 * the given parent. The piece counts come from integer division of the area by the region size.
 * Two extra rows and columns are added, and each image is offset by the row and column distances
 * to skew the grid. For example, a width of 500 with a 100-wide region gives nX = 5 and seven
 * columns.
 */
package com.garbelor.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class JoinTextureRegion {
    private TextureRegion textureRegion;
    private int width;
    private int height;
    private int nX;
    private int nY;
    private Group group;
    private int distanceX;
    private int distanceY;

    public JoinTextureRegion(TextureRegion _textureRegion, String imageName, float width, float height, Group stage, int distanceX, int distanceY) {
        this.textureRegion = _textureRegion;
        this.width = (int) width;
        this.height = (int) height;
        this.group = new Group();
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        calNumberPiece();
        addImageToGroup();
        stage.addActor(this.group);
    }

    private void calNumberPiece() {
        // A region of zero width or height makes this division throw ArithmeticException.
        this.nX = this.width / this.textureRegion.getRegionWidth();
        this.nY = this.height / this.textureRegion.getRegionHeight();

    }

    private void addImageToGroup() {
        this.group.clear();
        for (int j = 0; j <= nY + 1; j++) {
            for (int i = 0; i <= nX + 1; i++) {
                Image tempImg = new Image(textureRegion);
                // Column i starts one tile to the left of the origin. Each further column moves
                // distanceX to the left, and each row moves distanceX to the right; rows shift y
                // in the same way.
                tempImg.setX(((i - 1) * tempImg.getWidth()) - distanceX - (distanceX * i) + (distanceX * j));
                tempImg.setY(((j - 1) * tempImg.getHeight()) - distanceY + (distanceY * i) - ((distanceY+1) * j));
                this.group.addActor(tempImg);
            }
        }
    }
}
