package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * A shared static font. Each render records the last text's bounds, which the hit tests then use.
 */
public class Bfonts {

    public static BitmapFont font;
    private static float textHeight;
    private static float textWidth;
    private static float originX;
    private static float originY;
    static GlyphLayout layout = new GlyphLayout ();

    public static void load()
    {
    }
    /**
     * scaleX is passed as the wrap width, not a scale. With x=100, width 200 and text width 80,
     * originX is 160 when centred and 220 when right-aligned.
     */
    public static void render(SpriteBatch batch, CharSequence str, float x, float y, float scaleX, String align)
    {
        //getStringBounds
        layout.setText(font, str);
        textWidth = layout.width;//get string width
        textHeight = layout.height;//get string height

        if(align == "CENTER"){
            //putString
            font.draw(batch, str, x, y, scaleX,Align.center,true);
            //origins
            originX = (x + scaleX / 2)- textWidth / 2;
            originY = y ;
        }
        else if(align == "RIGHT"){
            //putString
            font.draw(batch, str, x, y, scaleX, Align.right, true);
            //origins
            originX = (x + scaleX)- textWidth ;
            originY = y ;
        }
        else
        {
            //putString
            font.draw(batch, str, x, y, scaleX, Align.left, true);
            //origins
            originX = x;
            originY = y ;
        }

    }

    public static boolean overRect(float pointer_x, float pointer_y)
    {
        return (pointer_x >= originX && // right of the left edge AND
                pointer_x <= originX + textWidth && // left of the right edge AND
                pointer_y <= originY && // below the top edge AND
                pointer_y >= originY  - textHeight ); // above the bottom edge
    }
    public static void setScale(float setScale)
    {
        font.getData().setScale(setScale);
    }
    public static void setColor(float red, float green, float blue, float alpha)
    {
        font.setColor(red, green, blue, alpha);
    }
    public static boolean overRect2Rect(float pointerMin_x, float pointerMin_y,float pointerMax_x, float pointerMax_y)
    {
        if (     (pointerMin_x >= (originX + textWidth)) ||//right
                 (pointerMax_x <= (originX)) ||//left
                 (pointerMin_y >= (originY)) ||//top
                 (pointerMax_y <= (originY - textHeight))) {//bottom
            return false;
        } else {// rectangles overlap
            return true;
        }
    }

}
