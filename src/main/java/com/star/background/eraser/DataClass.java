/*
 * Pairs a Path with an int stroke value, both public and mutable.
 */
package com.star.background.eraser;

import android.graphics.Path;

public class DataClass
{
public Path path;
public int Stroke;
public DataClass(Path path,int stroke)
{
	this.path=path;
	this.Stroke=stroke;
}
}
