#version 410 compatibility
// placeholder tessellation evaluation shader: the stand-in renderer runs no shader
layout(triangles) in;
void main()
{
}
