/*
 * Holds a pair of coordinate values as BigDecimal, built from doubles so each keeps the double's
 * exact binary value.
 */
package app.astro;

import java.math.BigDecimal;

public class PreciseCoordinates
{
    public BigDecimal first;
    public BigDecimal second;

    public PreciseCoordinates( double l, double b )
    {
        first = new BigDecimal( l );
        second = new BigDecimal( b );
    }

    public BigDecimal getFirst()
    {
        return first;
    }

    public BigDecimal getSecond()
    {
        return second;
    }
}
