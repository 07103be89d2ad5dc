package branorel.pro.common;

/**
 * The label of a chart object, such as a title.
 */
public class NFModalLabel extends NFBaseClass
{
}
