#version 410 compatibility
// placeholder fragment shader: the stand-in renderer runs no shader
void main()
{
  gl_FragColor = vec4(1.0);
}
