/*
 * Builds raster graph output and, when the params ask for it, an image map of the graph's
 * clickable areas. getServerGeneratedImage first lets the base class produce the image, then
 * getMap collects map elements from the graph's active labels and, if legend dwell highlighting
 * applies, from each data series' legend label. getArea, getLabel and createSelectedItemsLabel
 * turn each label into the shape, text and name-value string of a MapElement. Params of another
 * type are replaced by a fresh raster params instance for this output's mime type.
 */
package branorel.pro.common.image.raster;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import branorel.graphics.JGraph;
import branorel.graphics.NF12GraphicsUtil;
import branorel.graphics.NFActiveLabel;
import branorel.graphics.NFActiveRegion;
import branorel.pro.common.NFGraph;
import branorel.pro.common.image.NFImageOutput;
import branorel.pro.common.image.NFImageParams;
import branorel.pro.util.NFServerGeneratedImage;
import branorel.util.NFUtil;

/**
* The base class used by the webserver pack for
* generation of all the raster graph types.
* Extends NFImageOutput.
*
*/
public class NFRasterImageOutput extends NFImageOutput
{
    /**
     * Constructor that specifies the mime-type of the output.
     *
     * @param mimetype The mime-type.
     *
     */
    public NFRasterImageOutput(String mimetype)
    {
        super(mimetype);
    }

    /**
	 * In addition to calling <code>NFImageOutput.getServerGeneratedImage
     * </code> it populates the <code>NFServerGeneratedImage.MapElement
     * </code> objects if an image map has been specified in the params.
     *
     */
    public NFServerGeneratedImage getServerGeneratedImage(NFGraph graph, NFImageParams params) throws Exception
    {
        // The base image is produced first so the map can be attached to it afterwards.
        final NFServerGeneratedImage image = super.getServerGeneratedImage(graph, params);
        // With params that are not NFRasterImageParams, a default instance decides whether a map
        // is built.
        if(getNFRasterImageParams(params).isMapIncluded())
            getMap(graph, image);
        return image;
    }

    protected void getMap(NFGraph graph, NFServerGeneratedImage image)
    {
        final JGraph jgraph = graph.getGraph();
        final NFActiveRegion activeregion = jgraph.getActiveRegion();
        // Without an active region or a label vector, the image is returned without a map.
        if(activeregion == null)
            return;
        Vector activeLabels = activeregion.getActiveLabels();
        if(activeLabels == null)
            return;
        boolean mapFound = false;
        final Vector mapElements = new Vector();
        // Walks the vector from last to first, so map elements appear in reverse order of the
        // active labels.
        for(int i = activeLabels.size() - 1; i >= 0; i--)
        {
            final NFActiveLabel label = (NFActiveLabel)activeLabels.elementAt(i);
            // A label is skipped only when it has neither a url nor non-empty text; a label with a
            // url but no text is still mapped.
            if(label == null || label.url == null && (label.label == null || label.label.length() <= 0))
                continue;
            final Shape shape = getArea(label);
            // Labels whose area cannot be determined add nothing and do not count as a found map.
            if(shape != null)
            {
                mapFound = true;
                String selectedLabel = null;
                if(label.selectedItemLabels != null)
                {
                    selectedLabel = createSelectedItemsLabel(label);
                }
                mapElements.add(new NFServerGeneratedImage.MapElement(getLabel(label), label.url, label.target, shape, label.selectedItemIndex, label.selectedItemParam, selectedLabel));
            }
        }

        // Legend entries are added only when dwell highlighting is valid and the animation style
        // is nonzero, one candidate per series index from 0 to the data count minus one.
        if(jgraph.isLegendDwellHighlightValid() && graph.getLegendDwellAnimationStyle() != 0)
        {
            final int data_count = jgraph.getDataCount();
            for(int i = 0; i < data_count; i++)
            {
                final NFActiveLabel legendLabel = jgraph.getLegendActiveLabel(i);
                final Shape legendShape = getArea(legendLabel);
                if(legendShape != null)
                {
                    mapFound = true;
                    String legendSelectedLabel = null;
                    if(legendLabel.selectedItemLabels != null)
                    {
                        legendSelectedLabel = createSelectedItemsLabel(legendLabel);
                    }
                    List shape_list = jgraph.getHighlightShape(i);
                    // When outlines are merged, all highlight shapes of the series are combined
                    // into one shape and wrapped in a single-element list.
                    if(shape_list != null && !shape_list.isEmpty() && jgraph.isMergeOutline())
                    {
                        shape_list = Collections.singletonList(NF12GraphicsUtil.add(shape_list));
                    }
                    mapElements.add(new NFServerGeneratedImage.MapElement(getLabel(legendLabel), legendLabel.url, legendLabel.target, legendShape, legendLabel.selectedItemIndex, legendLabel.selectedItemParam, legendSelectedLabel, shape_list, "legendHighlight"));
                }
            }

        }
        // setMap is called only if at least one area was found.
        if(mapFound)
        {
            final NFServerGeneratedImage.MapElement elements[] = new NFServerGeneratedImage.MapElement[mapElements.size()];
            mapElements.copyInto(elements);
            image.setMap(elements);
        }
    }

    protected String createSelectedItemsLabel(NFActiveLabel activelabel)
    {
        final StringBuffer stringbuffer = new StringBuffer();
        // Each entry is a two-element String array holding a name at index 0 and a value at index
        // 1.
        for(int i = 0; i < activelabel.selectedItemLabels.size(); i++)
        {
            final String pair[] = (String[])activelabel.selectedItemLabels.elementAt(i);
            NFUtil.appendNameValuePair(stringbuffer, pair[0], pair[1]);
        }

        return stringbuffer.toString();
    }

    protected Shape getArea(NFActiveLabel activelabel)
    {
        Shape shape = null;
        if(activelabel.getBounds() == null)
        {
            // Integer.MIN_VALUE marks an unset coordinate, so any unset side gives no shape; xmin
            // 10, xmax 30, ymin 5, ymax 20 gives a rectangle at (10,5) that is 20 wide and 15
            // tall.
            if(activelabel.xmin != Integer.MIN_VALUE && activelabel.xmax != Integer.MIN_VALUE && activelabel.ymin != Integer.MIN_VALUE && activelabel.ymax != Integer.MIN_VALUE)
                shape = new Rectangle(activelabel.xmin, activelabel.ymin, activelabel.xmax - activelabel.xmin, activelabel.ymax - activelabel.ymin);
        } else
        {
            // Explicit bounds take precedence over the coordinate fields.
            shape = activelabel.getBounds();
        }
        return shape;
    }

    protected String getLabel(NFActiveLabel activelabel)
    {
        // Null label text becomes an empty string so every MapElement gets non-null text.
        String text = "";
        if(activelabel.label != null)
            text = activelabel.label;
        return text;
    }

    protected NFRasterImageParams getNFRasterImageParams(NFImageParams params)
    {
        NFRasterImageParams rasterimageparams;
        if(params instanceof NFRasterImageParams)
            rasterimageparams = (NFRasterImageParams)params;
        else
            rasterimageparams = (NFRasterImageParams)getImageParamsInstance();
        return rasterimageparams;
    }

    public NFImageParams getImageParamsInstance()
    {
        // The default params carry this output's mime type.
        return new NFRasterImageParams(getMimeType());
    }
}
