package branorel.pro.common;

/**
 * A fill pattern for the panels of a chart object.
 */
public class NFFillPattern extends NFBaseClass
{
}
