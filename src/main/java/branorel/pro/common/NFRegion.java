package branorel.pro.common;

/**
 * A region of a chart, such as a background.
 */
public class NFRegion extends NFBaseClass
{
}
