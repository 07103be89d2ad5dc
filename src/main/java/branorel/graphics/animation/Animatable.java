package branorel.graphics.animation;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Drawing target that nests output in groups under getRoot and can change shapes and filters after
 * they are drawn, using ids.
 */
public interface Animatable {
  public void beginGroup();
  public void beginGroup(Filter filter);
  public boolean isFiltersEnabled();

  /**
   * Unlike beginGroup, this returns an id, and the patch and remove methods take such ids.
   */
  public String beginPatchableFilterGroup();

  public void endGroup(GroupType gt, String id, Map<String, String> attrs);
  public void endGroup(GroupType gt, Map<String, String> attrs);
  public void endGroup(GroupType gt, String id);
  public void endGroup(GroupType gt);

  public void addAdditionalData(GroupType gt, String id, Map<String, String> data);

  public Element getRoot();
  public Map<GroupType, ArrayList<MarkupData>> getIdsToGroupLists();

  //set and returns ids for all elements that may need to be changed later
  public String drawPatchableShape();
  public String fillPatchableShape();

  //change properties of a single shape that was drawn
  public void patchShape(String id, Shape s);
  //change properties of a list of shapes that were drawn
  public void patchShapes(String id, List<Shape> s, List<String[][]> labels, AffineTransform scaleAt);
  public void patchFilter(String id, Filter filter);

  // removes attributes associated with patching from the element with such id
  public void removePatchableFilter(String id);
  public void removePatchableShape(String id);
}
