package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * Keeps its own static font and bounds, so its hit tests follow its own last text independently of
 * Bfonts.
 */
public class Bfonts2 {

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
     * scaleX is the wrap width; a width of 0 centres the text on x without wrapping. With x=50,
     * width 300 and text width 100, originX is 150 when centred and 250 when right-aligned.
     */
    public static void render(SpriteBatch batch, CharSequence str, float x, float y, float scaleX, String align)
    {
        //getStringBounds
        layout.setText(font, str);
        textWidth = layout.width;//get string width
        textHeight = layout.height;//get string height

        if(align == "CENTER"){
            //putString
            font.draw(batch, str, x, y, scaleX,Align.center,scaleX > 0);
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
    /**
     * Same steps as render, and it updates the same stored bounds.
     */
    public static void renderMulti(SpriteBatch batch, CharSequence str, float x, float y, float scaleX, String align)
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
