package branorel.pro.common;

import branorel.graphics.JGraph;

/**
 * STAND-IN for the chart engine's chart (a renderer, not rebuilt). It holds what the image
 * outputs ask of a chart: its JGraph, its width and height, and the legend dwell animation style.
 */
public class NFGraph {
  protected JGraph graph = new JGraph();
  protected int width;
  protected int height;
  protected int legendDwellAnimationStyle;

  public NFGraph(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public JGraph getGraph() {
    return graph;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getLegendDwellAnimationStyle() {
    return legendDwellAnimationStyle;
  }

  public void setLegendDwellAnimationStyle(int legendDwellAnimationStyle) {
    this.legendDwellAnimationStyle = legendDwellAnimationStyle;
  }
}
