package branorel.pro.common;

/**
 * An active label as the chart data sets hold it: the public name of
 * branorel.graphics.NFActiveLabel, whose fields it keeps.
 */
public class NFActiveLabel extends branorel.graphics.NFActiveLabel
{
}
