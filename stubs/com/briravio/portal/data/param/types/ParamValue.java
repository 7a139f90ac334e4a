package com.briravio.portal.data.param.types;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A parameter of a decoded document: a JSON value, read as a number or as a list of texts.
 */
public class ParamValue implements IntParameter, StringListParam, StringArrayParam, TimeListParam
{
	private final Object value;

	public ParamValue( Object value )
	{
		this.value = value;
	}

	public int getValue()
	{
		return ((Number) value).intValue();
	}

	public int size()
	{
		return ((JSONArray) value).length();
	}

	public String get( int index )
	{
		return ((JSONArray) value).optString( index );
	}

	public Iterator iterator()
	{
		List<String> texts = new ArrayList<String>();
		for( int i = 0; i < size(); i++ )
		{
			texts.add( get( i ) );
		}
		return texts.iterator();
	}
}
