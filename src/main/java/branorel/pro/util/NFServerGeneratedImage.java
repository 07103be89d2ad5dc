package branorel.pro.util;

import java.awt.Shape;
import java.util.List;

import branorel.common.sgi.ServerGeneratedImage;

/**
 * A chart image made on the server; its map elements also carry the selected item and the
 * highlight shapes of their area.
 */
public class NFServerGeneratedImage extends ServerGeneratedImage
{
    public NFServerGeneratedImage(String mimeType, byte[] image, int width, int height)
    {
        super(mimeType, image, width, height);
    }

    /**
     * One area of the image map with the index, parameter and label of the items it selects,
     * and the highlight shapes shown for it with their kind.
     */
    public static class MapElement extends branorel.common.sgi.MapElement
    {
        protected int selectedItemIndex;
        protected String selectedItemParam;
        protected String selectedLabel;
        protected List highlightShapes;
        protected String highlightKind;

        public MapElement(String label, String url, String target, Shape shape, int selectedItemIndex, String selectedItemParam, String selectedLabel)
        {
            super(label, url, target, shape);
            this.selectedItemIndex = selectedItemIndex;
            this.selectedItemParam = selectedItemParam;
            this.selectedLabel = selectedLabel;
        }

        public MapElement(String label, String url, String target, Shape shape, int selectedItemIndex, String selectedItemParam, String selectedLabel, List highlightShapes, String highlightKind)
        {
            this(label, url, target, shape, selectedItemIndex, selectedItemParam, selectedLabel);
            this.highlightShapes = highlightShapes;
            this.highlightKind = highlightKind;
        }

        public int getSelectedItemIndex()
        {
            return selectedItemIndex;
        }

        public String getSelectedItemParam()
        {
            return selectedItemParam;
        }

        public String getSelectedLabel()
        {
            return selectedLabel;
        }

        public List getHighlightShapes()
        {
            return highlightShapes;
        }

        public String getHighlightKind()
        {
            return highlightKind;
        }
    }
}
