package branorel.pro.common;

/**
 * A table of colors, one for each point of a data set.
 */
public class NFColorTable extends NFVector
{
}
