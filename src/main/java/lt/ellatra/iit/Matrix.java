/*
 * Fixed-size grid indexed [x][y], stored as width columns of height cells that start as null;
 * generic arrays are made as Object arrays and cast, which works because they never leave the
 * class.
 */
package lt.ellatra.iit;

public class Matrix<T>
{
	private int _width;
	private int _height;
	private T[][] _matrix;

	@SuppressWarnings("unchecked") public Matrix(int width, int height)
	{
		_width = width;
		_height = height;
		_matrix = makeArrayOfTArrays(_width);

		for(int i = 0; i < _width; i++)
			_matrix[i] = makeArrayOfT(_height);
	}

	@SuppressWarnings("unchecked")
	private T[] makeArrayOfT(int capacity)
	{
		return (T[]) new Object[capacity];
	}

	@SuppressWarnings("unchecked")
	private T[][] makeArrayOfTArrays(int capacity)
	{
		return (T[][]) new Object[capacity][];
	}

	public T get(int x, int y)
	{
		return _matrix[x][y];
	}

	public void set(int x, int y, T t)
	{
		_matrix[x][y] = t;
	}

	/**
	 * Fills column x from y 0 in iteration order; items past the height throw
	 * ArrayIndexOutOfBoundsException, and missing items leave cells unchanged.
	 */
	public void setCol(int x, Iterable<? extends T> tt)
	{
		int y = 0;

		for(T t: tt)
			_matrix[x][y++] = t;
	}

	public void setRow(int y, Iterable<? extends T> tt)
	{
		int x = 0;

		for(T t: tt)
			_matrix[x++][y] = t;
	}

	public int getWidth()
	{
		return _width;
	}

	public int getHeight()
	{
		return _height;
	}
}
