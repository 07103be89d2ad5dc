package branorel.pro.common.lineset;

import branorel.pro.common.NFBaseClass;

/**
 * A symbol drawn at the points of a data set.
 */
public class NFLineSetSymbol extends NFBaseClass
{
}
