// Stand-in for AndEngine's ShaderProgram.
package org.andengine.opengl.shader;

public class ShaderProgram {
	protected final String mVertexShaderSource;
	protected final String mFragmentShaderSource;

	public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
		// Sources are only stored; AndEngine compiles them.
		mVertexShaderSource = pVertexShaderSource;
		mFragmentShaderSource = pFragmentShaderSource;
	}
}
